package app.di2

import app.favourites.data.AttachmentRepository
import org.kodein.type.TypeReference

// Captures the generic type for Kodein type lookup
class TypeCaptureAccountA : TypeReference<AttachmentRepository>()
