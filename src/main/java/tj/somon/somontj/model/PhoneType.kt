package tj.somon.somontj.model

/**
 * Which contact number a phone picker fills in.
 */
enum class PhoneType {
    PHONE,
    WHATSAPP
}
