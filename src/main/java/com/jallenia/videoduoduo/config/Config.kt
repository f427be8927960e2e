package com.jallenia.videoduoduo.config

object Config {
    object CustomerService {
        /** The customer-service QR image the certification dialog is handed. */
        const val QRCODE = "customer_service.jpg"
    }
}
