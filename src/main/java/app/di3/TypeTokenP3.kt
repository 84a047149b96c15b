/*
 * Keeps CreateLocationTag in the superclass signature so reflection can find the type.
 */
package app.di3

import app.locationtag2.CreateLocationTag
import app.stub.TypeToken

class TypeTokenP3 : TypeToken<CreateLocationTag>()
