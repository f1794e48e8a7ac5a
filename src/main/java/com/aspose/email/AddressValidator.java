package com.aspose.email;

/** Address syntax check used when converting appointments (the rules of EmailValidator). */
final class AddressValidator
{
    private AddressValidator()
    {
    }

    static boolean isValidAddress(String address)
    {
        // Both classes accept exactly the same addresses.
        return EmailValidator.isValidAddress(address);
    }
}
