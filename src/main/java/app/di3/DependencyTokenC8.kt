package app.di3

import app.usecase.tags.EnablePurposeTags
import app.stub.o_2

/**
 * Its superclass signature keeps EnablePurposeTags, which erasure would otherwise drop.
 */
class DependencyTokenC8 : o_2<EnablePurposeTags>()
