package app.di2

import data.attachments.AttachmentsRepository
import app.stub.TypeToken as TypeReference

// Captures the generic type for Kodein type lookup
class TypeCaptureAccountB : TypeReference<AttachmentsRepository>()
