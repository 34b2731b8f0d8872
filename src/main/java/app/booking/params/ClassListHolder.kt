package app.booking.params

import app.model.ClassEntity

class ClassListHolder {
    var classes: List<ClassEntity>? = null
        private set
}
