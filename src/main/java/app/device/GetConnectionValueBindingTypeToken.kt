/*
 * Subclassing records GetConnectionValue in superType; BundleProvider keys its lookup from it.
 */
package app.device

import app.connection.usecases.GetConnectionValue
import app.stub.TypeToken as TypeReference

class GetConnectionValueBindingTypeToken : TypeReference<GetConnectionValue>()
