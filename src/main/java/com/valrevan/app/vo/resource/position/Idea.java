/*
 * Turns a flat position dictionary into a two-level tree and prints it as JSON. Entries whose
 * parent id is 1 to 12 are grouped by that id in input order, and each becomes a ParentPosition
 * whose id is the parent id followed by its two-digit place in the group. Entries whose parent id
 * is above 100 are then attached as children to the ParentPosition with that id. The
 * ParentPositions are gathered into a PositionNameSearch and serialized.
 */
package com.valrevan.app.vo.resource.position;

import com.valrevan.app.vo.resource.PositionDictionaryInfo;
import com.valrevan.app.vo.resource.PositionDictionaryListInfo;
import com.jl.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 职位字典
 */
class Idea {
    /**
     * 将职位字典列表数据整理为携带子节点的列表并输出
     *
     * @see ParentPosition
     * @see ChildPosition
     */
    public void refactorPosDicList(PositionDictionaryListInfo info) {
        // One bucket exists for each top-level parent id from 1 to 12, so the later get on a pid
        // in that range always finds a list.
        HashMap<Integer, ArrayList<ChildPosition>> idListMap = new HashMap<Integer, ArrayList<ChildPosition>>();
        for (int i = 1; i < 13; i++) {
            idListMap.put(i, new ArrayList<ChildPosition>());
        }
        List<PositionDictionaryInfo> infos = info.getDictionaryInfos();
        for (PositionDictionaryInfo positionInfo : infos) {
            // A pid that fails to parse leaves -1, so the entry is skipped by both range checks.
            int pid = -1;
            try {
                pid = Integer.valueOf(positionInfo.getPosition_pid());
            } catch (Exception ignore) {
            }
            if (pid > 0 && pid < 13) {
                ChildPosition tmp_child_position = new ChildPosition();
                tmp_child_position.setName(positionInfo.getPosition_name());
                tmp_child_position.setPositionID(positionInfo.getPosition_id());
                idListMap.get(pid).add(tmp_child_position);
            }
        }
        HashMap<String, ParentPosition> idMap = new HashMap<String, ParentPosition>();
        Iterator<Map.Entry<Integer, ArrayList<ChildPosition>>> iterator = idListMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, ArrayList<ChildPosition>> entry = iterator.next();
            int key = entry.getKey();
            ArrayList<ChildPosition> values = entry.getValue();
            int size = values.size();
            for (int i = 0; i < size; i++) {
                ParentPosition tempPP = new ParentPosition();
                // The id is the parent id plus the 1-based index padded to two digits: parent 3,
                // third entry gives "303", and parent 12, first entry gives "1201".
                tempPP.setId(key + getNumToString(i + 1));
                tempPP.setName(values.get(i).getName());
                tempPP.setPositionID(values.get(i).getPositionID());
                idMap.put(key + getNumToString(i + 1), tempPP);
            }
        }
        for (PositionDictionaryInfo posInfo : infos) {
            int pid = -1;
            try {
                pid = Integer.valueOf(posInfo.getPosition_pid());
            } catch (Exception ignore) {
            }
            // Entries with pid 13 to 100 are dropped. Above 100, the pid value itself is the
            // lookup key, so it must equal a built id such as "303".
            if (pid > 100) {
                ParentPosition pp = idMap.get(posInfo.getPosition_pid());
                ChildPosition cp = new ChildPosition();
                cp.setName(posInfo.getPosition_name());
                cp.setPositionID(posInfo.getPosition_id());
                pp.getChildPositions().add(cp);
            }
        }

        PositionNameSearch pns = new PositionNameSearch();
        // The list follows HashMap iteration order, not id order.
        Iterator<Map.Entry<String, ParentPosition>> iterator2 = idMap.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<String, ParentPosition> entry = iterator2.next();
            pns.getmList().add(entry.getValue());
        }
        // The result goes only to standard output; nothing is returned.
        System.out.println(JsonUtils.toJson(pns));
    }

    /**
     * Pads 1 to 9 with a leading zero, so 7 gives "07". Other values, including 0 and 10 or more,
     * come back as plain digits.
     */
    private String getNumToString(int num) {
        if (num > 0 && num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }

}
