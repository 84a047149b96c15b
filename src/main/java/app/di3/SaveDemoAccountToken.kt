/*
 * Fixes SaveDemoAccount as the TypeToken argument through a concrete subclass.
 */
package app.di3

import app.demo.SaveDemoAccount
import app.stub.TypeToken

class SaveDemoAccountToken : TypeToken<SaveDemoAccount>()
