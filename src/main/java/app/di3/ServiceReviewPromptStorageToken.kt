/*
 * Names a TypeToken subclass whose fixed type argument is ReviewPromptStorage.
 */
package app.di3

import app.repository.ReviewPromptStorage
import app.stub.TypeToken

public class ServiceReviewPromptStorageToken : TypeToken<ReviewPromptStorage>()
