package app.version

import app.binaryversion.BinaryVersion

class Version(vararg numbers: Int) : BinaryVersion(*numbers) {
    companion object {
        @JvmField
        val CURRENT = Version(1, 0, 7)

        init {
            // An empty version is built once when the class loads
            Version()
        }
    }
}
