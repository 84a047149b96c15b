/*
 * Its generic superclass records SyncRunner as a lookup type.
 */
package app.di3

import app.stub.TypeToken
import sync.SyncRunner

class DependencyTokenE8 : TypeToken<SyncRunner>()
