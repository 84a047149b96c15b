package app.di3

import app.demo.SaveDemoAccount
import app.stub.o_2

/**
 * SaveDemoAccount is fixed as the supertype argument and visible to reflection.
 */
class SaveDemoAccountToken : o_2<SaveDemoAccount>()
