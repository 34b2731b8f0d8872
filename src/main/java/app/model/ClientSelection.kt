/*
 * Models a choice between an existing client, which it carries, and a new one.
 */
package app.model

import com.weldaza.fma.model.Client

sealed class ClientSelection {
    data class ExistingClient(val client: Client) : ClientSelection()
    object NewClient : ClientSelection()
}
