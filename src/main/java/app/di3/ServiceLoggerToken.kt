/*
 * Names a TypeToken subclass whose fixed type argument is Logger2.
 */
package app.di3

import logging.Logger2
import app.stub.TypeToken

public class ServiceLoggerToken : TypeToken<Logger2>()
