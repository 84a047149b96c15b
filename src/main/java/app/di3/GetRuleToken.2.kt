package app.di3

import app.stub.o_2
import rules.tagging2.GetRule

// Type token for resolving GetRule from the container.
@Suppress("unused")
class GetRuleToken : o_2<GetRule>()
