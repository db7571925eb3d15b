package com.uc.browser.certificate;

/**
 * One certificate of a page's chain as CertificateController reads it: issuer and subject split
 * into country, institution, department and name, the serial number, the validity and the
 * check state.
 */
final class CertificateInfo {
    final String name;
    final String issuerCountry;
    final String issuerInstitution;
    final String issuerDepartment;
    final String issuerName;
    final String subjectCountry;
    final String subjectInstitution;
    final String subjectDepartment;
    final String subjectName;
    final String serialNumber;
    final String validDate;
    final int certificateState;

    CertificateInfo(String name, String issuerCountry, String issuerInstitution, String issuerDepartment,
            String issuerName, String subjectCountry, String subjectInstitution, String subjectDepartment,
            String subjectName, String serialNumber, String validDate, int certificateState) {
        this.name = name;
        this.issuerCountry = issuerCountry;
        this.issuerInstitution = issuerInstitution;
        this.issuerDepartment = issuerDepartment;
        this.issuerName = issuerName;
        this.subjectCountry = subjectCountry;
        this.subjectInstitution = subjectInstitution;
        this.subjectDepartment = subjectDepartment;
        this.subjectName = subjectName;
        this.serialNumber = serialNumber;
        this.validDate = validDate;
        this.certificateState = certificateState;
    }
}
