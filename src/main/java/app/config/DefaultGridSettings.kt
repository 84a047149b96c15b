package app.config

/**
 * init runs after the Command constructor, so these values replace any it set. Each instance gets
 * its own items list.
 */
class DefaultGridSettings : Command() {
    init {
        size = 48
        columns = 3
        spacing = 0
        items = ArrayList()
    }
}
