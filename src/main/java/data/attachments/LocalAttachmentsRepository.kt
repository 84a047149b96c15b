/*
 * Stores attachments as files on the local file system, with one subdirectory per transaction id
 * under an "attachments" directory in the user directory. Saving streams a source into a .jpg file
 * named after the attachment id, and listing returns that transaction's file paths.
 */
package data.attachments

import okio.FileSystem
import okio.Path
import okio.Source
import okio.buffer
import logging.Logger2 as Logger

internal class LocalAttachmentsRepository(
		userDirectoryPath: Path
) : AttachmentsRepository {
	private val logger = Logger.forTag("LocalStorageAttachmentsRepository")
	private val directory: Path

	init {
		directory = userDirectoryPath / "attachments"
		FileSystem.SYSTEM.createDirectories(directory)
	}

	override suspend fun listAttachments(transactionId: String): List<Path> {
		return try {
			// listOrNull gives null for a missing directory, so a transaction without files yields
			// an empty list, as does any exception.
			FileSystem.SYSTEM.listOrNull(directoryFor(transactionId)).orEmpty()
		} catch (e: Exception) {
			emptyList()
		}
	}

	override suspend fun deleteAttachment(transactionId: String) {
		FileSystem.SYSTEM.deleteRecursively(directoryFor(transactionId))
	}

	override suspend fun saveAttachment(source: Source, transactionId: String, attachmentId: String) {
		val directory = this.directory / transactionId
		FileSystem.SYSTEM.createDirectories(directory)
		// With mustCreate false, an existing file with the same id is overwritten; use closes the
		// sink once the whole source is written.
		FileSystem.SYSTEM.sink(attachmentFile(attachmentId, directory), false)
				.buffer()
				.use { it.writeAll(source) }
	}

	private fun directoryFor(id: String): Path {
		return directory / id
	}

	private fun jpegName(id: String) = "$id.jpg"

	private fun attachmentFile(id: String, directory: Path) = directory / jpegName(id)

	private companion object
}
