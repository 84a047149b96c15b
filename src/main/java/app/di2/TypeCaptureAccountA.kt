package app.di2

import app.favourites.data.AttachmentRepository
import app.stub.TypeToken as TypeReference

// Captures the generic type for Kodein type lookup
class TypeCaptureAccountA : TypeReference<AttachmentRepository>()
