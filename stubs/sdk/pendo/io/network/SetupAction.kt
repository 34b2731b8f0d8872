// Stand-in for Pendo's SDK (not served here): one action of the device setup. Invoked, it sends its parameter
// ({"parameterName": ..., "parameterValue": ...}) as a command to its destination on the command bus:
// "initSetupAction" for the init actions, "otherSetupAction<index>" for the others.
package sdk.pendo.io.network

import com.google.gson.JsonObject
import sdk.pendo.io.actions.PendoCommand
import sdk.pendo.io.actions.PendoCommandsEventBus

class SetupAction @JvmOverloads constructor(
    private val action: JsonObject,
    private val isInitAction: Boolean,
    private val index: Int = 0,
) {
    fun invoke() {
        val parameter = PendoCommandsEventBus.Parameter(
            action.get("parameterName").asString,
            action.get("parameterValue")?.takeUnless { it.isJsonNull }?.asString,
        )
        val destination = if (isInitAction) "initSetupAction" else "otherSetupAction$index"
        PendoCommandsEventBus.getInstance().send(PendoCommand(destination, listOf(parameter)))
    }
}
