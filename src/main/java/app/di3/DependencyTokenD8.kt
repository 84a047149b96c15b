/*
 * Its generic superclass records Database as a lookup type.
 */
package app.di3

import app.stub.TypeToken
import sync.Database

class DependencyTokenD8 : TypeToken<Database>()
