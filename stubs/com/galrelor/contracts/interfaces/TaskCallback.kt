// Stand-in for the maker's Connect SDK (not served by any registry): its task callback.
package com.galrelor.contracts.interfaces

/** The maker's SDK (galrelor contracts): what a task hands its result to, null when it has none. */
abstract class TaskCallback<T> {
    abstract fun onSuccess(result: T?)
}
