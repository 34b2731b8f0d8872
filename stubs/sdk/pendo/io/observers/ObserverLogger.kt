// Stand-in for Pendo's SDK (not served here): an RxJava observer that hands each item to a consumer and logs
// the errors of the named stream.
package sdk.pendo.io.observers

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import sdk.pendo.io.logging.InsertLogger

object ObserverLogger {
    @JvmStatic
    fun <T : Any> create(consumer: Consumer<T>, name: String): Observer<T> = object : Observer<T> {
        override fun onSubscribe(d: Disposable) = Unit
        override fun onNext(t: T) = consumer.accept(t)
        override fun onError(e: Throwable) = InsertLogger.e(e, e.message, name)
        override fun onComplete() = Unit
    }
}
