/*
 * Its generic superclass records SaveDemoAccount as a lookup type.
 */
package app.di3

import app.demo.SaveDemoAccount
import app.stub.TypeToken

class DependencyTokenD7 : TypeToken<SaveDemoAccount>()
