/*
 * Lists five account step kinds as plain enum values with no data or behavior.
 */
package cz.ralrara.app.enums

enum class AccountStepType {
  verifyEmail,
  verifyPhone,
  addCard,
  completeAccount,
  webview
}
