package tabs

/**
 * A screen shown as one of the main tabs (MainTabActivity's pager).
 */
interface Tabbable
