package app.di3

import app.demo.SaveDemoAccount
import app.stub.o_2

/**
 * Its superclass signature keeps SaveDemoAccount, which erasure would otherwise drop.
 */
class DependencyTokenD7 : o_2<SaveDemoAccount>()
