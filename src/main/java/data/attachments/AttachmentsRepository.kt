/*
 * Declares suspending operations to list, save and delete attachment files grouped by transaction
 * id.
 */
package data.attachments

import okio.Path
import okio.Source

interface AttachmentsRepository {
	suspend fun listAttachments(transactionId: String): List<Path>
	suspend fun deleteAttachment(attachmentId: String)
	suspend fun saveAttachment(source: Source, transactionId: String, attachmentId: String)
}
