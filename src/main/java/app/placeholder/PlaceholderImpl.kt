package app.placeholder

import app.hg.HgServiceType

/**
 * Implements HgServiceType and adds no members of its own.
 */
class PlaceholderImpl() : HgServiceType
