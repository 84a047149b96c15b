/*
 * Its generic superclass records EnablePurposeTags as a lookup type.
 */
package app.di3

import app.usecase.tags.EnablePurposeTags
import app.stub.TypeToken

class DependencyTokenC8 : TypeToken<EnablePurposeTags>()
