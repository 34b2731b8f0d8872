package app.api.model

/**
 * The subscriber's schedule tabs as the API returns them.
 */
class SubscriberTabs
