package eu.belrodex.client.view.activities.common.info.pages
