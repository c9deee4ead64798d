/*
 * Stand-in for ML Kit's com.google.mlkit.vision.barcode.common.Barcode (barcode-scanning 17.x,
 * whose decoder can't run off a device): one decoded code with the members the app reads. The app's
 * scan result (yemen.covenanter_2, yemen.Barcode, yemen.ScanResult, barcode.Barcode, model.ScanResult,
 * scan.ScanBarcode) is this class, and the result type of nitrous.BarcodeScanner. The zxing-backed
 * scanner stand-in (com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl) builds it from
 * what zxing decodes.
 */
package com.google.mlkit.vision.barcode.common;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import java.util.List;

public class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;

    private final int format;
    private final int valueType;
    private final String rawValue;
    private final Rect boundingBox;
    private final Object value;
    private final Point[] cornerPoints;

    /**
     * @param value the parsed content for the value type (an {@link Email}, {@link Phone},
     *              {@link Sms}, {@link UrlBookmark}, {@link WiFi}, {@link ContactInfo} or
     *              {@link CalendarEvent}), or null
     */
    public Barcode(int format, int valueType, @Nullable String rawValue,
                   @Nullable Rect boundingBox, @Nullable Object value) {
        this(format, valueType, rawValue, boundingBox, null, value);
    }

    /** @param cornerPoints the code's four corners, clockwise from its top left, or null */
    public Barcode(int format, int valueType, @Nullable String rawValue,
                   @Nullable Rect boundingBox, @Nullable Point[] cornerPoints, @Nullable Object value) {
        this.cornerPoints = cornerPoints;
        this.format = format;
        this.valueType = valueType;
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
        this.value = value;
    }

    public int getFormat() { return format; }
    public int getValueType() { return valueType; }
    @Nullable public String getRawValue() { return rawValue; }
    /**
     * Returns the raw value unchanged, whereas ML Kit gives a user-friendly form here that may
     * leave out part of what the code holds.
     */
    @Nullable public String getDisplayValue() { return rawValue; }
    @Nullable public Rect getBoundingBox() { return boundingBox; }
    @Nullable public Point[] getCornerPoints() { return cornerPoints; }
    /**
     * Each typed getter tests only the class of value and never reads valueType, so a barcode made
     * with TYPE_URL and a Phone value answers getPhone and gives null from getUrl; in ML Kit the
     * getter that answers is the one matching getValueType().
     */
    @Nullable public Email getEmail() { return value instanceof Email ? (Email) value : null; }
    @Nullable public Phone getPhone() { return value instanceof Phone ? (Phone) value : null; }
    @Nullable public Sms getSms() { return value instanceof Sms ? (Sms) value : null; }
    @Nullable public UrlBookmark getUrl() { return value instanceof UrlBookmark ? (UrlBookmark) value : null; }
    @Nullable public WiFi getWifi() { return value instanceof WiFi ? (WiFi) value : null; }
    @Nullable public ContactInfo getContactInfo() { return value instanceof ContactInfo ? (ContactInfo) value : null; }
    @Nullable public CalendarEvent getCalendarEvent() { return value instanceof CalendarEvent ? (CalendarEvent) value : null; }

    public static class Email {
        private final String address, subject, body;
        public Email(@Nullable String address, @Nullable String subject, @Nullable String body) {
            this.address = address; this.subject = subject; this.body = body;
        }
        @Nullable public String getAddress() { return address; }
        @Nullable public String getSubject() { return subject; }
        @Nullable public String getBody() { return body; }
    }

    public static class Phone {
        private final String number;
        public Phone(@Nullable String number) { this.number = number; }
        @Nullable public String getNumber() { return number; }
    }

    public static class Sms {
        private final String message, phoneNumber;
        public Sms(@Nullable String message, @Nullable String phoneNumber) {
            this.message = message; this.phoneNumber = phoneNumber;
        }
        @Nullable public String getMessage() { return message; }
        @Nullable public String getPhoneNumber() { return phoneNumber; }
    }

    public static class UrlBookmark {
        private final String url;
        public UrlBookmark(@Nullable String url) { this.url = url; }
        @Nullable public String getUrl() { return url; }
    }

    public static class WiFi {
        private final String ssid, password;
        public WiFi(@Nullable String ssid, @Nullable String password) { this.ssid = ssid; this.password = password; }
        @Nullable public String getSsid() { return ssid; }
        @Nullable public String getPassword() { return password; }
    }

    public static class PersonName {
        private final String formattedName;
        public PersonName(@Nullable String formattedName) { this.formattedName = formattedName; }
        @Nullable public String getFormattedName() { return formattedName; }
    }

    public static class Address {
        private final String[] addressLines;
        public Address(String[] addressLines) { this.addressLines = addressLines; }
        public String[] getAddressLines() { return addressLines; }
    }

    public static class ContactInfo {
        private final PersonName name;
        private final String organization;
        private final List<Phone> phones;
        private final List<Email> emails;
        private final List<Address> addresses;
        public ContactInfo(@Nullable PersonName name, @Nullable String organization, List<Phone> phones,
                           List<Email> emails, List<Address> addresses) {
            this.name = name; this.organization = organization; this.phones = phones;
            this.emails = emails; this.addresses = addresses;
        }
        @Nullable public PersonName getName() { return name; }
        @Nullable public String getOrganization() { return organization; }
        public List<Phone> getPhones() { return phones; }
        public List<Email> getEmails() { return emails; }
        public List<Address> getAddresses() { return addresses; }
    }

    public static class CalendarDateTime {
        private final String rawValue;
        public CalendarDateTime(@Nullable String rawValue) { this.rawValue = rawValue; }
        @Nullable public String getRawValue() { return rawValue; }
    }

    public static class CalendarEvent {
        private final String summary, description, location;
        private final CalendarDateTime start, end;
        public CalendarEvent(@Nullable String summary, @Nullable String description, @Nullable String location,
                             @Nullable CalendarDateTime start, @Nullable CalendarDateTime end) {
            this.summary = summary; this.description = description; this.location = location;
            this.start = start; this.end = end;
        }
        @Nullable public String getSummary() { return summary; }
        @Nullable public String getDescription() { return description; }
        @Nullable public String getLocation() { return location; }
        @Nullable public CalendarDateTime getStart() { return start; }
        @Nullable public CalendarDateTime getEnd() { return end; }
    }
}
