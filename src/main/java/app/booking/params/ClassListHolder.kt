/*
 * Wraps a list of class entities in one plain, non-data holder.
 */
package app.booking.params

import app.model.ClassEntity

class ClassListHolder(val classes: List<ClassEntity>)
