package app.hg

/**
 * A kind of service that [app.placeholder.PlaceholderImpl] stands for; it declares no members.
 */
interface HgServiceType
