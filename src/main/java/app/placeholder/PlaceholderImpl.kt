/*
 * Implements Placeholder, imported as HgServiceType, with an empty class body.
 */
package app.placeholder

import placeholder.Placeholder as HgServiceType

class PlaceholderImpl() : HgServiceType
