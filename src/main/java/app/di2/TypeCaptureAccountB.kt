package app.di2

import data.attachments.AttachmentsRepository
import org.kodein.type.TypeReference

// Captures the generic type for Kodein type lookup
class TypeCaptureAccountB : TypeReference<AttachmentsRepository>()
