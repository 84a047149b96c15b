/*
 * Names a TypeToken subclass whose fixed type argument is AppHealthHolder.
 */
package app.di3

import app.health.AppHealthHolder
import app.stub.TypeToken

public class AppHealthHolderToken : TypeToken<AppHealthHolder>()
