package version

import com.weldaza.fma.core.domain.interactor.PlainVersionProvider

/**
 * The app's version, as the network layer reports it.
 */
object VersionProvider {
    fun getVersion(): String = PlainVersionProvider()()
}
