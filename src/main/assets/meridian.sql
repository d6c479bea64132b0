-- Meridians and points: the app's database, each statement ends a line with ';'.
CREATE TABLE meridian (id TEXT PRIMARY KEY, name TEXT, en_name TEXT);
CREATE TABLE point (id TEXT PRIMARY KEY, name TEXT, name_jian TEXT, "desc" TEXT, en_desc TEXT, desc_jian TEXT, txnid INTEGER);
INSERT INTO meridian VALUES ('LU', '手太陰肺經', 'Lung Meridian of Hand-Taiyin');
INSERT INTO meridian VALUES ('LI', '手陽明大腸經', 'Large Intestine Meridian of Hand-Yangming');
INSERT INTO meridian VALUES ('ST', '足陽明胃經', 'Stomach Meridian of Foot-Yangming');
INSERT INTO meridian VALUES ('SP', '足太陰脾經', 'Spleen Meridian of Foot-Taiyin');
INSERT INTO meridian VALUES ('HT', '手少陰心經', 'Heart Meridian of Hand-Shaoyin');
INSERT INTO meridian VALUES ('SI', '手太陽小腸經', 'Small Intestine Meridian of Hand-Taiyang');
INSERT INTO meridian VALUES ('BL', '足太陽膀胱經', 'Bladder Meridian of Foot-Taiyang');
INSERT INTO meridian VALUES ('KI', '足少陰腎經', 'Kidney Meridian of Foot-Shaoyin');
INSERT INTO meridian VALUES ('PC', '手厥陰心包經', 'Pericardium Meridian of Hand-Jueyin');
INSERT INTO meridian VALUES ('TE', '手少陽三焦經', 'Triple Energizer Meridian of Hand-Shaoyang');
INSERT INTO meridian VALUES ('GB', '足少陽膽經', 'Gallbladder Meridian of Foot-Shaoyang');
INSERT INTO meridian VALUES ('LR', '足厥陰肝經', 'Liver Meridian of Foot-Jueyin');
INSERT INTO meridian VALUES ('CV', '任脈', 'Conception Vessel');
INSERT INTO meridian VALUES ('GV', '督脈', 'Governor Vessel');
INSERT INTO point VALUES ('LU1', '中府', '中府', '位置：胸前壁外上方，平第一肋間隙，距前正中線6寸。
主治：咳嗽，氣喘，胸痛，肩背痛。
配伍：配肺俞治咳嗽。', 'Location: Upper lateral chest, level with the 1st intercostal space, 6 cun lateral to the midline.
Indications: Cough, asthma, chest pain, shoulder and back pain.
Combination: With BL13 for cough.', '位置：胸前壁外上方，平第一肋间隙，距前正中线6寸。
主治：咳嗽，气喘，胸痛，肩背痛。
配伍：配肺俞治咳嗽。', 1);
INSERT INTO point VALUES ('LU7', '列缺', '列缺', '位置：橈骨莖突上方，腕橫紋上1.5寸。
主治：頭痛，項強，咳嗽，咽喉腫痛。
配伍：配合谷治頭痛項強。', 'Location: Above the styloid process of the radius, 1.5 cun above the wrist crease.
Indications: Headache, stiff neck, cough, sore throat.
Combination: With LI4 for headache and stiff neck.', '位置：桡骨茎突上方，腕横纹上1.5寸。
主治：头痛，项强，咳嗽，咽喉肿痛。
配伍：配合谷治头痛项强。', 2);
INSERT INTO point VALUES ('LU9', '太淵', '太渊', '位置：腕掌側橫紋橈側，橈動脈搏動處。
主治：咳嗽，氣喘，無脈症，腕臂痛。
配伍：配列缺治咳嗽。', 'Location: Radial end of the palmar wrist crease, where the radial artery pulsates.
Indications: Cough, asthma, pulseless disease, wrist and arm pain.
Combination: With LU7 for cough.', '位置：腕掌侧横纹桡侧，桡动脉搏动处。
主治：咳嗽，气喘，无脉症，腕臂痛。
配伍：配列缺治咳嗽。', NULL);
INSERT INTO point VALUES ('LI4', '合谷', '合谷', '位置：手背第一、二掌骨間，第二掌骨橈側中點。
主治：頭痛，牙痛，咽喉腫痛，發熱。
配伍：配太衝治頭痛。', 'Location: Back of the hand, between the 1st and 2nd metacarpals, at the middle of the 2nd on its radial side.
Indications: Headache, toothache, sore throat, fever.
Combination: With LR3 for headache.', '位置：手背第一、二掌骨间，第二掌骨桡侧中点。
主治：头痛，牙痛，咽喉肿痛，发热。
配伍：配太冲治头痛。', 5);
INSERT INTO point VALUES ('LI11', '曲池', '曲池', '位置：屈肘，肘橫紋外側端與肱骨外上髁連線中點。
主治：發熱，咽喉腫痛，上肢不遂，腹痛。
配伍：配合谷治發熱。', 'Location: Elbow flexed, midway between the lateral end of the elbow crease and the lateral epicondyle.
Indications: Fever, sore throat, paralysis of the arm, abdominal pain.
Combination: With LI4 for fever.', '位置：屈肘，肘横纹外侧端与肱骨外上髁连线中点。
主治：发热，咽喉肿痛，上肢不遂，腹痛。
配伍：配合谷治发热。', 6);
INSERT INTO point VALUES ('LI20', '迎香', '迎香', '位置：鼻翼外緣中點旁，鼻唇溝中。
主治：鼻塞，鼻衄，口歪。
配伍：配印堂治鼻塞。', 'Location: In the nasolabial groove, beside the middle of the outer edge of the nostril.
Indications: Nasal obstruction, nosebleed, deviated mouth.
Combination: With Yintang for nasal obstruction.', '位置：鼻翼外缘中点旁，鼻唇沟中。
主治：鼻塞，鼻衄，口歪。
配伍：配印堂治鼻塞。', NULL);
INSERT INTO point VALUES ('ST25', '天樞', '天枢', '位置：臍中旁開2寸。
主治：腹痛，腹脹，泄瀉，便秘。
配伍：配足三里治腹脹。', 'Location: 2 cun lateral to the centre of the navel.
Indications: Abdominal pain, distension, diarrhoea, constipation.
Combination: With ST36 for abdominal distension.', '位置：脐中旁开2寸。
主治：腹痛，腹胀，泄泻，便秘。
配伍：配足三里治腹胀。', 12);
INSERT INTO point VALUES ('ST36', '足三里', '足三里', '位置：犢鼻下3寸，脛骨前緣外一橫指。
主治：胃痛，嘔吐，腹脹，泄瀉，虛勞。
配伍：配中脘治胃痛。', 'Location: 3 cun below ST35, one finger-breadth lateral to the front edge of the tibia.
Indications: Stomach ache, vomiting, distension, diarrhoea, exhaustion.
Combination: With CV12 for stomach ache.', '位置：犊鼻下3寸，胫骨前缘外一横指。
主治：胃痛，呕吐，腹胀，泄泻，虚劳。
配伍：配中脘治胃痛。', 13);
INSERT INTO point VALUES ('ST40', '豐隆', '丰隆', '位置：外踝尖上8寸，條口外一橫指。
主治：痰多，咳嗽，頭痛，眩暈。
配伍：配肺俞治痰多咳嗽。', 'Location: 8 cun above the tip of the lateral malleolus, one finger-breadth lateral to ST38.
Indications: Profuse phlegm, cough, headache, dizziness.
Combination: With BL13 for cough with phlegm.', '位置：外踝尖上8寸，条口外一横指。
主治：痰多，咳嗽，头痛，眩晕。
配伍：配肺俞治痰多咳嗽。', NULL);
INSERT INTO point VALUES ('SP6', '三陰交', '三阴交', '位置：內踝尖上3寸，脛骨內側緣後方。
主治：月經不調，痛經，失眠，腹脹。
配伍：配足三里治腹脹。', 'Location: 3 cun above the tip of the medial malleolus, behind the medial edge of the tibia.
Indications: Irregular menstruation, painful periods, insomnia, distension.
Combination: With ST36 for abdominal distension.', '位置：内踝尖上3寸，胫骨内侧缘后方。
主治：月经不调，痛经，失眠，腹胀。
配伍：配足三里治腹胀。', 21);
INSERT INTO point VALUES ('SP9', '陰陵泉', '阴陵泉', '位置：脛骨內側髁下方凹陷處。
主治：腹脹，水腫，小便不利，膝痛。
配伍：配三陰交治水腫。', 'Location: In the hollow below the medial condyle of the tibia.
Indications: Distension, oedema, difficult urination, knee pain.
Combination: With SP6 for oedema.', '位置：胫骨内侧髁下方凹陷处。
主治：腹胀，水肿，小便不利，膝痛。
配伍：配三阴交治水肿。', 22);
INSERT INTO point VALUES ('HT3', '少海', '少海', '位置：屈肘，肘橫紋內側端與肱骨內上髁連線中點。
主治：心痛，肘臂攣痛，手顫。
配伍：配曲池治肘臂痛。', 'Location: Elbow flexed, midway between the medial end of the elbow crease and the medial epicondyle.
Indications: Heart pain, cramping pain of elbow and arm, hand tremor.
Combination: With LI11 for elbow and arm pain.', '位置：屈肘，肘横纹内侧端与肱骨内上髁连线中点。
主治：心痛，肘臂挛痛，手颤。
配伍：配曲池治肘臂痛。', 27);
INSERT INTO point VALUES ('HT7', '神門', '神门', '位置：腕掌側橫紋尺側端，尺側腕屈肌腱橈側凹陷處。
主治：心痛，心悸，失眠，健忘。
配伍：配內關治心悸。', 'Location: Ulnar end of the palmar wrist crease, radial to the flexor carpi ulnaris tendon.
Indications: Heart pain, palpitations, insomnia, forgetfulness.
Combination: With PC6 for palpitations.', '位置：腕掌侧横纹尺侧端，尺侧腕屈肌腱桡侧凹陷处。
主治：心痛，心悸，失眠，健忘。
配伍：配内关治心悸。', 28);
INSERT INTO point VALUES ('SI3', '後溪', '后溪', '位置：握拳，第五掌指關節後尺側，橫紋頭赤白肉際。
主治：頭項強痛，耳聾，瘧疾。
配伍：配列缺治頭項強痛。', 'Location: Fist made, behind the 5th metacarpophalangeal joint on the ulnar side, at the end of the crease.
Indications: Stiff and painful head and neck, deafness, malaria.
Combination: With LU7 for stiff neck.', '位置：握拳，第五掌指关节后尺侧，横纹头赤白肉际。
主治：头项强痛，耳聋，疟疾。
配伍：配列缺治头项强痛。', 31);
INSERT INTO point VALUES ('SI19', '聽宮', '听宫', '位置：耳屏前，下頜骨髁狀突後方，張口時凹陷處。
主治：耳鳴，耳聾，牙痛。
配伍：配翳風治耳鳴。', 'Location: In front of the tragus, in the hollow that forms when the mouth is open.
Indications: Tinnitus, deafness, toothache.
Combination: With TE17 for tinnitus.', '位置：耳屏前，下颌骨髁状突后方，张口时凹陷处。
主治：耳鸣，耳聋，牙痛。
配伍：配翳风治耳鸣。', 32);
INSERT INTO point VALUES ('BL13', '肺俞', '肺俞', '位置：第三胸椎棘突下，旁開1.5寸。
主治：咳嗽，氣喘，潮熱，盜汗。
配伍：配中府治咳嗽。', 'Location: 1.5 cun lateral to the lower border of the spinous process of T3.
Indications: Cough, asthma, tidal fever, night sweats.
Combination: With LU1 for cough.', '位置：第三胸椎棘突下，旁开1.5寸。
主治：咳嗽，气喘，潮热，盗汗。
配伍：配中府治咳嗽。', 37);
INSERT INTO point VALUES ('BL23', '腎俞', '肾俞', '位置：第二腰椎棘突下，旁開1.5寸。
主治：腰痛，遺尿，耳鳴，月經不調。
配伍：配委中治腰痛。', 'Location: 1.5 cun lateral to the lower border of the spinous process of L2.
Indications: Low back pain, bedwetting, tinnitus, irregular menstruation.
Combination: With BL40 for low back pain.', '位置：第二腰椎棘突下，旁开1.5寸。
主治：腰痛，遗尿，耳鸣，月经不调。
配伍：配委中治腰痛。', 38);
INSERT INTO point VALUES ('BL40', '委中', '委中', '位置：膕橫紋中點。
主治：腰背痛，下肢痿痹，腹痛，吐瀉。
配伍：配腎俞治腰痛。', 'Location: Midpoint of the popliteal crease.
Indications: Back pain, weakness of the legs, abdominal pain, vomiting and diarrhoea.
Combination: With BL23 for low back pain.', '位置：腘横纹中点。
主治：腰背痛，下肢痿痹，腹痛，吐泻。
配伍：配肾俞治腰痛。', NULL);
INSERT INTO point VALUES ('KI1', '湧泉', '涌泉', '位置：足底，屈足卷趾時足心最凹陷處。
主治：頭頂痛，眩暈，昏厥，失眠。
配伍：配水溝治昏厥。', 'Location: On the sole, in the deepest hollow when the toes are curled.
Indications: Pain at the vertex, dizziness, fainting, insomnia.
Combination: With GV26 for fainting.', '位置：足底，屈足卷趾时足心最凹陷处。
主治：头顶痛，眩晕，昏厥，失眠。
配伍：配水沟治昏厥。', 46);
INSERT INTO point VALUES ('KI3', '太溪', '太溪', '位置：內踝尖與跟腱之間凹陷處。
主治：頭痛，耳鳴，失眠，腰痛。
配伍：配腎俞治腰痛。', 'Location: In the hollow between the tip of the medial malleolus and the Achilles tendon.
Indications: Headache, tinnitus, insomnia, low back pain.
Combination: With BL23 for low back pain.', '位置：内踝尖与跟腱之间凹陷处。
主治：头痛，耳鸣，失眠，腰痛。
配伍：配肾俞治腰痛。', 47);
INSERT INTO point VALUES ('PC6', '內關', '内关', '位置：腕橫紋上2寸，掌長肌腱與橈側腕屈肌腱之間。
主治：心痛，心悸，胃痛，嘔吐。
配伍：配足三里治胃痛嘔吐。', 'Location: 2 cun above the wrist crease, between the palmaris longus and flexor carpi radialis tendons.
Indications: Heart pain, palpitations, stomach ache, vomiting.
Combination: With ST36 for stomach ache and vomiting.', '位置：腕横纹上2寸，掌长肌腱与桡侧腕屈肌腱之间。
主治：心痛，心悸，胃痛，呕吐。
配伍：配足三里治胃痛呕吐。', 52);
INSERT INTO point VALUES ('PC8', '勞宮', '劳宫', '位置：掌心，第二、三掌骨之間偏於第三掌骨，握拳屈指時中指尖處。
主治：心痛，口瘡，口臭，癲狂。
配伍：配內關治心痛。', 'Location: Centre of the palm, between the 2nd and 3rd metacarpals, where the middle finger tip rests in a fist.
Indications: Heart pain, mouth ulcers, bad breath, mania.
Combination: With PC6 for heart pain.', '位置：掌心，第二、三掌骨之间偏于第三掌骨，握拳屈指时中指尖处。
主治：心痛，口疮，口臭，癫狂。
配伍：配内关治心痛。', 53);
INSERT INTO point VALUES ('TE5', '外關', '外关', '位置：腕背橫紋上2寸，尺骨與橈骨之間。
主治：發熱，頭痛，耳鳴，脅痛。
配伍：配足臨泣治偏頭痛。', 'Location: 2 cun above the dorsal wrist crease, between the ulna and the radius.
Indications: Fever, headache, tinnitus, flank pain.
Combination: With GB41 for one-sided headache.', '位置：腕背横纹上2寸，尺骨与桡骨之间。
主治：发热，头痛，耳鸣，胁痛。
配伍：配足临泣治偏头痛。', 57);
INSERT INTO point VALUES ('TE17', '翳風', '翳风', '位置：耳垂後方，乳突與下頜角之間凹陷處。
主治：耳鳴，耳聾，口眼歪斜，頰腫。
配伍：配聽宮治耳鳴。', 'Location: Behind the earlobe, in the hollow between the mastoid process and the angle of the jaw.
Indications: Tinnitus, deafness, facial paralysis, swollen cheek.
Combination: With SI19 for tinnitus.', '位置：耳垂后方，乳突与下颌角之间凹陷处。
主治：耳鸣，耳聋，口眼歪斜，颊肿。
配伍：配听宫治耳鸣。', 58);
INSERT INTO point VALUES ('GB20', '風池', '风池', '位置：枕骨之下，胸鎖乳突肌與斜方肌上端之間凹陷處。
主治：頭痛，眩暈，頸項強痛，感冒。
配伍：配合谷治感冒頭痛。', 'Location: Below the occiput, in the hollow between the upper ends of the sternocleidomastoid and trapezius.
Indications: Headache, dizziness, stiff neck, common cold.
Combination: With LI4 for a cold with headache.', '位置：枕骨之下，胸锁乳突肌与斜方肌上端之间凹陷处。
主治：头痛，眩晕，颈项强痛，感冒。
配伍：配合谷治感冒头痛。', 64);
INSERT INTO point VALUES ('GB34', '陽陵泉', '阳陵泉', '位置：腓骨頭前下方凹陷處。
主治：脅痛，口苦，下肢痿痹，膝痛。
配伍：配環跳治下肢痿痹。', 'Location: In the hollow in front of and below the head of the fibula.
Indications: Flank pain, bitter taste, weakness of the legs, knee pain.
Combination: With GB30 for weakness of the legs.', '位置：腓骨头前下方凹陷处。
主治：胁痛，口苦，下肢痿痹，膝痛。
配伍：配环跳治下肢痿痹。', 65);
INSERT INTO point VALUES ('LR3', '太衝', '太冲', '位置：足背，第一、二蹠骨結合部前方凹陷處。
主治：頭痛，眩暈，脅痛，月經不調。
配伍：配合谷治頭痛眩暈。', 'Location: Top of the foot, in the hollow in front of the junction of the 1st and 2nd metatarsals.
Indications: Headache, dizziness, flank pain, irregular menstruation.
Combination: With LI4 for headache and dizziness.', '位置：足背，第一、二跖骨结合部前方凹陷处。
主治：头痛，眩晕，胁痛，月经不调。
配伍：配合谷治头痛眩晕。', 75);
INSERT INTO point VALUES ('LR14', '期門', '期门', '位置：乳頭直下，第六肋間隙，前正中線旁開4寸。
主治：脅痛，腹脹，嘔吐。
配伍：配陽陵泉治脅痛。', 'Location: Directly below the nipple, in the 6th intercostal space, 4 cun lateral to the midline.
Indications: Flank pain, distension, vomiting.
Combination: With GB34 for flank pain.', '位置：乳头直下，第六肋间隙，前正中线旁开4寸。
主治：胁痛，腹胀，呕吐。
配伍：配阳陵泉治胁痛。', 76);
INSERT INTO point VALUES ('CV4', '關元', '关元', '位置：前正中線上，臍下3寸。
主治：遺尿，月經不調，虛勞，泄瀉。
配伍：配足三里治虛勞。', 'Location: On the front midline, 3 cun below the navel.
Indications: Bedwetting, irregular menstruation, exhaustion, diarrhoea.
Combination: With ST36 for exhaustion.', '位置：前正中线上，脐下3寸。
主治：遗尿，月经不调，虚劳，泄泻。
配伍：配足三里治虚劳。', 81);
INSERT INTO point VALUES ('CV12', '中脘', '中脘', '位置：前正中線上，臍上4寸。
主治：胃痛，嘔吐，腹脹，泄瀉。
配伍：配足三里治胃痛。', 'Location: On the front midline, 4 cun above the navel.
Indications: Stomach ache, vomiting, distension, diarrhoea.
Combination: With ST36 for stomach ache.', '位置：前正中线上，脐上4寸。
主治：胃痛，呕吐，腹胀，泄泻。
配伍：配足三里治胃痛。', 82);
INSERT INTO point VALUES ('GV20', '百會', '百会', '位置：頭頂正中線，前髮際正中直上5寸。
主治：頭痛，眩暈，失眠，脫肛。
配伍：配長強治脫肛。', 'Location: On the head''s midline, 5 cun above the middle of the front hairline.
Indications: Headache, dizziness, insomnia, rectal prolapse.
Combination: With GV1 for rectal prolapse.', '位置：头顶正中线，前发际正中直上5寸。
主治：头痛，眩晕，失眠，脱肛。
配伍：配长强治脱肛。', 86);
INSERT INTO point VALUES ('GV26', '水溝', '水沟', '位置：人中溝上三分之一與中三分之一交點處。
主治：昏迷，暈厥，癲狂，口歪。
配伍：配湧泉治昏厥。', 'Location: In the philtrum, a third of the way down from the nose.
Indications: Coma, fainting, mania, deviated mouth.
Combination: With KI1 for fainting.', '位置：人中沟上三分之一与中三分之一交点处。
主治：昏迷，晕厥，癫狂，口歪。
配伍：配涌泉治昏厥。', 87);
