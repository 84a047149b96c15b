package app.di

import app.stub.o_2
import permission.HibernationManager

/**
 * Type token for HibernationManager.
 */
internal class HibernationManagerTypeToken : o_2<HibernationManager>()
