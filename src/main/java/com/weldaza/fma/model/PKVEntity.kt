package com.weldaza.fma.model

import java.io.Serializable

/**
 * The member's Perkville account, handed to the perk redemption screen. No screen of the app reads its fields yet.
 */
class PKVEntity : Serializable
