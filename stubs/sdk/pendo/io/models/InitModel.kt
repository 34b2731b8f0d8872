// Stand-in for Pendo's SDK (not served here): the body of the device-init answer; the tree reads none of it.
package sdk.pendo.io.models

class InitModel
