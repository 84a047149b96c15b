/*
 * Its generic superclass records SyncManager as a lookup type.
 */
package app.di3

import app.stub.TypeToken
import sync.SyncManager

class DependencyTokenE4 : TypeToken<SyncManager>()
