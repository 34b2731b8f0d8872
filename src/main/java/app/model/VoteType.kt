/*
 * Lists four vote states: up, down, Author and None.
 */
package app.model

enum class VoteType() {
    UpVote,
    DownVote,
    Author,
    None
}
