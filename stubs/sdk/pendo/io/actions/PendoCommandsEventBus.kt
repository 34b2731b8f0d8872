// Stand-in for Pendo's SDK (not served here): the bus on which setup actions send their commands (RxJava).
package sdk.pendo.io.actions

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class PendoCommandsEventBus private constructor() {

    class Parameter(val parameterName: String, val parameterValue: String?)

    private val commands = PublishSubject.create<PendoCommand>().toSerialized()

    val commandEventBus: Observable<PendoCommand>
        get() = commands

    fun send(command: PendoCommand) {
        commands.onNext(command)
    }

    companion object {
        private val instance = PendoCommandsEventBus()

        @JvmStatic
        fun getInstance(): PendoCommandsEventBus = instance
    }
}
