package app.config

/**
 * init runs after the Command constructor, so these values replace any it set. Each instance gets
 * its own params list.
 */
class DefaultGridSettings : Command() {
    init {
        opcode = 48
        subcode = 3
        payloadLength = 0
        params = ArrayList()
    }
}
