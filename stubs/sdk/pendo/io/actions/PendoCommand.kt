// Stand-in for Pendo's SDK (not served here): a command sent on the SDK's command bus to a destination.
package sdk.pendo.io.actions

class PendoCommand(
    val destinationId: String,
    val parameters: List<PendoCommandsEventBus.Parameter>,
)
