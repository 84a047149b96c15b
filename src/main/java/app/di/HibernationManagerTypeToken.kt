package app.di

import app.stub.TypeToken
import permission.HibernationManager

/**
 * Type token for HibernationManager.
 */
internal class HibernationManagerTypeToken : TypeToken<HibernationManager>()
