/*
 * Maps a tag to its name and serves as the joinToString transform for category summaries.
 */
package ruledetails

import app.tags.TagDomain

internal object TagNameSelector : (TagDomain) -> CharSequence {
    override fun invoke(tag: TagDomain): CharSequence = tag.name
}
