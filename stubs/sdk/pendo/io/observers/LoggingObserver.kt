// Stand-in for Pendo's SDK (not served here): an RxJava single observer that hands the item to a consumer and
// logs the error of the named stream.
package sdk.pendo.io.observers

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import sdk.pendo.io.logging.InsertLogger

object LoggingObserver {
    @JvmStatic
    fun <T : Any> create(consumer: Consumer<T>, name: String): SingleObserver<T> = object : SingleObserver<T> {
        override fun onSubscribe(d: Disposable) = Unit
        override fun onSuccess(t: T) = consumer.accept(t)
        override fun onError(e: Throwable) = InsertLogger.e(e, e.message, name)
    }
}
