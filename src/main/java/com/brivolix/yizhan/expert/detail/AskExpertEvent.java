/*
 * Empty EventBus marker; ExpertDetailFragment reloads its consult question list on receiving one.
 */
package com.brivolix.yizhan.expert.detail;

public class AskExpertEvent {

}
